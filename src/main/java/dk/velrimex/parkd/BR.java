/*
 * Integer ids naming each bindable property, 0 for _all up to 7; the data binding mapper turns
 * them back into names.
 */
package dk.velrimex.parkd;

public class BR {
  public static final int _all = 0;

  public static final int address = 1;

  public static final int bondedDevices = 2;

  public static final int date = 3;

  public static final int isAddressFound = 4;

  public static final int isHomeFragmentShown = 5;

  public static final int pairedDevices = 6;

  public static final int positionsSize = 7;
}
