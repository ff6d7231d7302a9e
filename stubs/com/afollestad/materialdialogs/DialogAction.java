package com.afollestad.materialdialogs;

/** Stand-in for Material Dialogs' DialogAction: which button was pressed. */
public enum DialogAction {
    NEGATIVE
}
