package net;

/**
 * The kind of value a game rule holds: any text, true/false, or a number.
 */
public enum ValueType {
   ANY_VALUE,
   BOOLEAN_VALUE,
   NUMERICAL_VALUE;
}
