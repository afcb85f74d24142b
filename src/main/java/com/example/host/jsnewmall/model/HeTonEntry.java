package com.example.host.jsnewmall.model;

/**
 * Mall reply to user/ContractConfirm and lines/AddComment: res 1 done, else msg says why.
 */
public class HeTonEntry extends PostInfoSuccessEntry {
}
