/* Stand-in for AndroidPicker's time-picked listener in its shortened form. */
package h.b.a.b.g;

public interface j_2 {
    void a(int hour, int minute, int second);
}
