package dk.velrimex.parkd.utilities

// Key for database
const val DATABASE_NAME = "parkd-db"

// Key for intent extra
const val EXTRA_LATITUDE = "EXTRA_LATITUDE"
const val EXTRA_LONGITUDE = "EXTRA_LONGITUDE"
const val EXTRA_TIME = "EXTRA_TIME"
const val EXTRA_ADDRESS = "EXTRA_ADDRESS"
const val EXTRA_WELCOME_ACTIVITY_STARTED_FROM_MAIN = "EXTRA_WELCOME_ACTIVITY_STARTED_FROM_MAIN"

// Key for shared preference
const val PREFS_WELCOME_ACTIVITY_SHOWN = "PREFS_WELCOME_ACTIVITY_SHOWN"
/**
 * These strings are the stored keys. Renaming one orphans the values already saved under the old
 * name.
 */
const val PREFS_POSITION_MARKER = "PREFS_POSITION_MARKER"
const val PREFS_DELETE_POSITION = "PREFS_DELETE_POSITION"
const val PREFS_DELETE_POSITIONS = "PREFS_DELETE_POSITIONS"
const val PREFS_NOTIFICATION_SOUND = "PREFS_NOTIFICATION_SOUND"
const val PREFS_NOTIFICATION_PARKED = "PREFS_NOTIFICATION_PARKED"
const val PREFS_CONNECTED_NAME = "PREFS_CONNECTED_NAME"

// Key for dialog argument
const val DIALOG_ARGUMENT_CANCELABLE = "DIALOG_ARGUMENT_CANCELABLE"
const val DIALOG_ARGUMENT_APP_ICON_VISIBLE = "DIALOG_ARGUMENT_APP_ICON_VISIBLE"
const val DIALOG_ARGUMENT_TITLE_TEXT = "DIALOG_ARGUMENT_TITLE_TEXT"
const val DIALOG_ARGUMENT_MESSAGE_TEXT = "DIALOG_ARGUMENT_MESSAGE_TEXT"
const val DIALOG_ARGUMENT_POSITIVE_BUTTON_TEXT = "DIALOG_ARGUMENT_POSITIVE_BUTTON_TEXT"
const val DIALOG_ARGUMENT_NEGATIVE_BUTTON_TEXT = "DIALOG_ARGUMENT_NEGATIVE_BUTTON_TEXT"
const val DIALOG_ARGUMENT_NEUTRAL_BUTTON_TEXT = "DIALOG_ARGUMENT_NEUTRAL_BUTTON_TEXT"
const val DIALOG_ARGUMENT_WHICH_DIALOG = "DIALOG_ARGUMENT_WHICH_DIALOG"
/**
 * These two keys carry the arguments of WidgetManualParkDialogFragment.newInstance.
 */
const val DIALOG_ARGUMENT_BUNDLE = "DIALOG_ARGUMENT_BUNDLE"

// Key for sharing type
const val SHARE_TYPE_POSITION = 0
const val SHARE_TYPE_RECOMMEND = 1

// Key for identifying triggers of a parked position
const val TRIGGER_TYPE_MANUALLY = 0
const val TRIGGER_TYPE_BLUETOOTH = 1
/**
 * Each trigger value must stay distinct from the others.
 */
const val TRIGGER_TYPE_WIDGET_MANUALLY = 2

// Key for identifying dialogs
const val DIALOG_NOT_USED = -1
/*
ID for dialog = Using this int value determine which dialog is currently being shown
*/
const val DIALOG_ADD_BT_DEVICE = 0
/**
 * Dialog ids are passed to listener callbacks to tell dialogs apart, so each value must stay
 * unique.
 */
const val DIALOG_DELETE_BT_DEVICE = 1
const val DIALOG_WIDGET_MANUAL_PARK = 2
const val DIALOG_PERMISSION_LOCATION_REQUEST = 3

// App data
const val QUAN_EMAIL = "contact@app.example"
const val QUAN_PRIVACY_POLICY = "https://app.example/privacy"
