// Stand-in for the Appboy UI SDK (not served): handed to click callbacks to close the message
// on screen. The stand-in shows no messages, so there is nothing to close.
package com.appboy.ui.inappmessage;

public final class InAppMessageCloser {
}
