/*
 * Guesses which screen edge holds the taskbar by comparing the full bounds of the primary screen
 * with its visual bounds. It then places a stage in the matching corner of the visual area.
 */
package de.dralemex.tresor.tray;

import javafx.geometry.Rectangle2D;
import javafx.stage.Screen;
import javafx.stage.Stage;

enum TrayPosition {
	TOP, RIGHT, BOTTOM, LEFT;

	static TrayPosition guess() {
		final Rectangle2D bounds = Screen.getPrimary().getBounds();
		final Rectangle2D visualBounds = Screen.getPrimary().getVisualBounds();

		// Edges are checked in the order bottom, left, top, right. For example, a 1080 px high
		// screen with a visual maxY of 1040 gives BOTTOM. When no edge is reduced, BOTTOM is
		// assumed.
		if (visualBounds.getMaxY() < bounds.getMaxY()) {
			return BOTTOM;
		} else if (visualBounds.getMinX() > bounds.getMinX()) {
			return LEFT;
		} else if (visualBounds.getMinY() > bounds.getMinY()) {
			return TOP;
		} else if (visualBounds.getMaxX() < bounds.getMaxX()) {
			return RIGHT;
		} else {
			return BOTTOM;
		}
	}

	void positionWindowAccordingly(Stage stage) {
		final Rectangle2D visualBounds = Screen.getPrimary().getVisualBounds();

		// LEFT places the stage bottom-left and TOP places it top-right. RIGHT, BOTTOM and
		// anything else place it bottom-right, flush with the edges of the visual area.
		switch (this) {
			case LEFT:
				stage.setX(visualBounds.getMinX());
				stage.setY(visualBounds.getMaxY() - stage.getHeight());
				break;
			case TOP:
				stage.setX(visualBounds.getMaxX() - stage.getWidth());
				stage.setY(visualBounds.getMinY());
				break;
			case RIGHT:
			default:
				stage.setX(visualBounds.getMaxX() - stage.getWidth());
				stage.setY(visualBounds.getMaxY() - stage.getHeight());
		}
	}

}
