/*
 * Kinds of flash trigger; listeners pass a constant's toString() to startFlashService.
 */
package app.raltara.listeners;

public enum TriggerType { SMS, CALL, NOTIFICATION, TEST, SMS_TEST, NON_STOP, SOS}
