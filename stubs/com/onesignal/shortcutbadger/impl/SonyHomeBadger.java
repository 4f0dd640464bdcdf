// Stand-in for the push SDK's launcher badger for Sony's home screen, which no registry serves:
// c.c.x3.d.b_2 only names it as a type.
package com.onesignal.shortcutbadger.impl;

public class SonyHomeBadger {
}
