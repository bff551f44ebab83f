/*
 * Single-method callback contract that receives a language code string.
 */
package app.language;

public interface LanguageSelectListener {
    void onLanguageSelected(String languageCode);
}
