package com.example.host.jsnewmall.model;

/**
 * The office token reply; content is null when no token was issued.
 */
public class TokenEntry {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
