package com.example.host.jsnewmall.model;

/**
 * A cost application as the fee approval screen reads it: the same record as ChaoyusuanEntry (same
 * endpoint), whose attachment it opens.
 */
public class FeiyongFirstEntry extends ChaoyusuanEntry {
}
