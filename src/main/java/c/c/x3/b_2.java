/*
 * Checked exception carrying a message and, optionally, the exception that caused it.
 */
package c.c.x3;

public class b_2 extends Exception {
    public b_2(String message) {
        super(message);
    }

    public b_2(String message, Exception cause) {
        super(message, cause);
    }
}
