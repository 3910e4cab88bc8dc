// Stand-in for material-dialogs 0.9.x (com.afollestad.materialdialogs, not served): button ids.
package com.afollestad.materialdialogs;

/** The three action buttons of a dialog. */
public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
