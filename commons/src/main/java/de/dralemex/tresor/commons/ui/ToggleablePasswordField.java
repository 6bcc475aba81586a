/*
 * Shows one password entry as a stack of a masked field, a plain text field and a toggle button,
 * with only one field visible at a time depending on the toggle state. Text is bound both ways
 * between the two fields, while prompt text and the action handler flow one way from the plain
 * field to the masked one. The public accessors therefore read and write the plain field, and the
 * masked field follows it.
 */
package de.dralemex.tresor.commons.ui;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleButton;
import javafx.scene.layout.StackPane;

public class ToggleablePasswordField extends StackPane {

  private final PasswordField passwordField = new PasswordField();
  private final TextField cleartextField = new TextField();
  private final ToggleButton toggleButton = new ToggleButton();
  private final ContextMenu contextMenu = new ContextMenu();

  public ToggleablePasswordField() {
    // The toggle button is added last, so it is drawn above both text fields.
    getChildren().setAll(passwordField, cleartextField, toggleButton);
    getStyleClass().add("toggleable-password-field");

    cleartextField.setVisible(false);
    toggleButton.setOnAction(this::toggle);
    // Tab navigation skips the button and moves between the input fields only.
    toggleButton.setFocusTraversable(false);
    passwordField.visibleProperty().bind(toggleButton.selectedProperty().not());
    cleartextField.visibleProperty().bind(toggleButton.selectedProperty());

    cleartextField.setContextMenu(contextMenu);
    // Both fields share one text value, so a switch of the visible field never loses typed input.
    passwordField.textProperty().bindBidirectional(cleartextField.textProperty());
    passwordField.promptTextProperty().bind(cleartextField.promptTextProperty());
    // One-way bindings make the plain field the source, so a direct set on the masked field would
    // fail while bound.
    passwordField.onActionProperty().bind(cleartextField.onActionProperty());
    passwordField.setContextMenu(contextMenu);
  }

  /**
   * Focus moves to the other field, so typing goes on after the switch; if neither field is
   * focused, nothing changes.
   */
  protected void toggle(ActionEvent evt) {
    if (passwordField.isFocused()) {
      cleartextField.requestFocus();
    } else if (cleartextField.isFocused()) {
      passwordField.requestFocus();
    }
  }

  public void clear() {
    cleartextField.clear();
  }

  public String getText() {
    return cleartextField.getText();
  }

  public void setText(final String text) {
    cleartextField.setText(text);
  }

  public StringProperty textProperty() {
    return cleartextField.textProperty();
  }

  public EventHandler<ActionEvent> getOnAction() {
    return cleartextField.getOnAction();
  }

  public void setOnAction(final EventHandler<ActionEvent> onAction) {
    cleartextField.setOnAction(onAction);
  }

  public ObjectProperty<EventHandler<ActionEvent>> onActionProperty() {
    return cleartextField.onActionProperty();
  }

  public String getPromptText() {
    return cleartextField.getPromptText();
  }

  public void setPromptText(final String promptText) {
    cleartextField.setPromptText(promptText);
  }

  public StringProperty promptTextProperty() {
    return cleartextField.promptTextProperty();
  }

}
