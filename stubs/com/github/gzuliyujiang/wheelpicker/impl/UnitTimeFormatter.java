/* Stand-in for AndroidPicker's default time formatter; the TimePicker stand-in formats by itself. */
package h.b.a.b.i;

public class d_2 {
}
