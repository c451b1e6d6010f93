/*
 * Empty class with no fields or methods, so an instance carries only its type.
 */
package com.valrofen.app.bean;

public class LocationEvent {
}
