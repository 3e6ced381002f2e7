/*
 * Three constants declared in the order MODEL, SHADOW, STAGE.
 */
package org.ralmevel.projects.gesturegame.screens;

enum RenderLayer {
    MODEL, SHADOW, STAGE
}
