/* Stand-in for AndroidPicker's default time formatter; the TimePicker stand-in formats by itself. */
package com.github.gzuliyujiang.wheelpicker.impl;

public class UnitTimeFormatter {
}
