/*
 * Plain data holder of three public, mutable strings, with no logic.
 */
package app.data;

public class TextHolder {
    public String label;
    public String description;
    public String code;
}
