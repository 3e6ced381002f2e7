/*
 * Empty base class that every event type in this package extends.
 */
package org.ralmevel.projects.gesturegame.screens.events;

public abstract class Event {

}
