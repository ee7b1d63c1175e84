/*
 * Holds a result code with an optional type and a message text, built from a code and text pair,
 * as a copy, or from an XML element.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;

public final class ResultCode implements Serializable {
    public String code;
    private String type;
    public String text;

    public ResultCode( String str, String str2 ) {
        this.code = str;
        this.text = str2;
    }

    public ResultCode( ResultCode resultCode ) {
        this.code = resultCode.code;
        this.type = resultCode.type;
        this.text = resultCode.text;
    }

    /**
     * Reads the code and type attributes and the element's text; an empty text leaves text null.
     */
    public ResultCode( Element element ) {
        if ( element.getAttribute( "code" ) != null ) {
            this.code = element.getAttribute( "code" );
        }
        if ( element.getAttribute( "type" ) != null ) {
            this.type = element.getAttribute( "type" );
        }
        if ( XmlUtils.getTextContent( element ).length() > 0 ) {
            this.text = XmlUtils.getTextContent( element );
        }
        // A text of the form "12345:message" carries its own code
        if ( !TextUtils.isEmpty( this.text ) ) {
            // Matches only 4 or 5 digits followed directly by a colon, and the extracted code
            // replaces any code attribute. Because the dot stops at a line break, only the first
            // line is kept as text.
            Matcher matcher = Pattern.compile( "^(\\d{4,5}):(.*)" ).matcher( this.text );
            if ( matcher.find() ) {
                this.code = matcher.group( 1 );
                this.text = matcher.group( 2 );
                // Trimming runs only after a match, removing spaces around the message.
                if ( !TextUtils.isEmpty( this.text ) ) {
                    this.text = this.text.trim();
                }
            }
        }
    }
}
