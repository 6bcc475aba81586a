/*
 * Reads a drive letter from a fixed XML settings file under the user's home directory with a StAX
 * stream reader. The no-argument parse opens that file and passes the stream to the overload,
 * which returns the text of the first element named DriveLetter. A missing element or an XML error
 * surfaces as IllegalArgumentException, while a missing file surfaces as IOException.
 */
package de.dralemex.tresor.commons;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

class SmartdriveSettings {

	private static final String USER_HOME = System.getProperty("user.home");
	/**
	 * Resolved once, when the class loads, from the user.home property.
	 */
	private static final Path SMARTDRIVE_SETTINGS_PATH = Paths.get(USER_HOME, "AppData/Roaming/1&1/1&1 Upload-Manager/ULMSettings.xml");
	private static final String XML_ELEM_DRIVELETTER = "DriveLetter";

	private final String driveLetter;

	private SmartdriveSettings(String driveLetter) {
		this.driveLetter = driveLetter;
	}

	public String getDriveLetter() {
		return driveLetter;
	}

	public static SmartdriveSettings parse() throws IOException {
		try (InputStream in = Files.newInputStream(SMARTDRIVE_SETTINGS_PATH, StandardOpenOption.READ)) {
			return SmartdriveSettings.parse(in);
		}
	}

	static SmartdriveSettings parse(InputStream in) throws IllegalArgumentException {
		try {
			XMLInputFactory factory = XMLInputFactory.newInstance();
			// do not resolve external entities
			factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			XMLStreamReader reader = factory.createXMLStreamReader(in);
			while (reader.hasNext()) {
				reader.next();
				// The name check ignores case, so an element named driveletter also matches.
				if (reader.getEventType() == XMLStreamReader.START_ELEMENT && XML_ELEM_DRIVELETTER.equalsIgnoreCase(reader.getLocalName())) {
					// getElementText throws XMLStreamException if the element holds child
					// elements, and the catch below turns that into IllegalArgumentException.
					return new SmartdriveSettings(reader.getElementText());
				}
			}
			// Reached when the whole document has been read without a matching start element.
			throw new IllegalArgumentException("Did not find " + XML_ELEM_DRIVELETTER + " in document " + SMARTDRIVE_SETTINGS_PATH);
		} catch (XMLStreamException | FactoryConfigurationError exception) {
			throw new IllegalArgumentException("Drive letter couldn't be determined.", exception);
		}
	}
}
