/*
 * One static helper turns stored text into HTML-ready text.
 */
package text.html.format.util;

/**
 * Prepares stored text for display in TextViews that may parse it as HTML.
 */
public class TextFormatter {

	/**
	 * Returns "" for a missing value; line breaks become &lt;br/&gt;.
	 */
	public static String format(String text) {
		if (text == null) {
			return "";
		}
		// Trims first and turns CRLF into LF before replacing, so "a\r\nb" becomes "a<br/>b" with
		// a single break and no stray CR.
		return text.trim().replace("\r\n", "\n").replace("\n", "<br/>");
	}
}
