/*
 * Declares an empty internal class in the model package, with no members.
 */
package dk.velrimex.parkd.model

internal class PositionExternalSyntheticBackport0
