package com.example.host.jsnewmall.model;

/**
 * Reply of the mall's SendSmsMsg, CheckMobilePhone and RetrievePassword requests: res 0 is a refusal and msg the text to show.
 */
public class EditNameSuccessEntry extends PostInfoSuccessEntry {
}
