package com.example.host.jsnewmall.model;

/**
 * The mall reply: body is Base64 of the JSON of the reply model.
 */
public class JsonmModel {

    private String body;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
