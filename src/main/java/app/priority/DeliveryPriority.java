/*
 * Reordering or inserting constants changes the codes of existing values.
 */
package app.priority;

/** The order gives the codes of PriorityCodes. */
public enum DeliveryPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
