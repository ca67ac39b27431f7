/*
 * Concatenates two values as text; a null value appears as the word null.
 */
package unnamed;

public final class Texts {
    public static String concat(Object first, Object second) {
        return first + String.valueOf(second);
    }
}
