/*
 * Declares an empty public class with no fields or methods.
 */
package dk.velrimex.parkd;

public class DataBindingTriggerClass {
}
