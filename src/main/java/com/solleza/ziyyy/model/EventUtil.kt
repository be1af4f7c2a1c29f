/*
 * Event payload made of a message key plus an optional string and an optional integer.
 */
package com.solleza.ziyyy.model

class EventUtil(val msg: String, val s: String = "", val i: Int = 0)
