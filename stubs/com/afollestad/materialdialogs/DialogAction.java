// Stand-in for material-dialogs 0.9.x (com.afollestad.materialdialogs, not served): button ids.
package com.afollestad.materialdialogs;

/** The action buttons of a dialog that the app reaches. */
public enum DialogAction {
    POSITIVE, NEGATIVE
}
