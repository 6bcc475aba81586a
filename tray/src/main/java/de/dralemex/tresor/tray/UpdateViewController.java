/*
 * Shows an update notice. setUpdate fills the hint text and the button label from an Update and
 * stores its link. Continue opens that link through the host services and quits the application,
 * while later only hides the pane. setUpdate must run before didPressContinue, since the link is
 * set only there.
 */
package de.dralemex.tresor.tray;

import de.dralemex.tresor.commons.Update;
import de.dralemex.tresor.commons.viewcontroller.ViewController;

import java.util.Date;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TrayModule.PerTrayApplication
public class UpdateViewController implements ViewController {

	private static final Logger LOG = LoggerFactory.getLogger(UpdateViewController.class);
	
	static final String FXML_RESOURCE = "/fxml/update.fxml";
	
	@FXML
	Pane root;
	@FXML
	Button updateBtn;
	@FXML
	Button laterBtn;
	@FXML
	Label updateHintText;

	private final Application application;
	private String updateHyperlink;

	@Inject
	UpdateViewController(Application application) {
		this.application = application;
	}

	public void initialize() {
		LOG.trace("initialize()");
	}

	@Override
	public Region getRoot() {
		return root;
	}

	public void setUpdate(Update update) {
		this.updateHyperlink = update.getHyperlinkTarget();
		// The later button shows only while the current time is before the mandatory date; past
		// that date, continuing is the only choice offered.
		this.laterBtn.setVisible(now().before(update.getMandatoryAfter()));
		this.updateHintText.setText(update.getNotificationText());
		this.updateBtn.setText(update.getHyperlinkText());
	}

	private Date now() {
		return new Date();
	}

	@FXML
	public void didPressContinue() {
		LOG.trace("didPressContinue()");
		application.getHostServices().showDocument(updateHyperlink);
		// Exits the JavaFX platform right after asking the host to open the link.
		Platform.exit();
	}

	@FXML
	public void didPressLater() {
		LOG.trace("didPressLater()");
		root.setVisible(false);
	}

}
