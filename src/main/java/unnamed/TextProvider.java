/*
 * Contract that maps an int argument to a String of text.
 */
package unnamed;

public interface TextProvider {
    String getText(int i);
}
