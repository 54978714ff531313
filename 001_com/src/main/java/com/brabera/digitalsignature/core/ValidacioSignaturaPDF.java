/*
 * Builds a DSS verify request for a signed PDF under the DSS_PDF profile and reads certificate
 * attributes from the reply. Unlike the other two checks, it posts to a separate PDF endpoint. It
 * also adds no SignatureObject: the whole PDF is the only input document. createDefaultVO loads
 * the PDF bytes from the file named in the properties, and completarVerifyRequest sends those
 * bytes unchanged.
 */
package com.brabera.digitalsignature.core;

import com.brabera.digitalsignature.exception.SignaturaInvalidAttributExcepcio;
import com.brabera.digitalsignature.properties.ConfigProperties;
import com.brabera.digitalsignature.vo.DigitalSignatureContentVo;

import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlDate;
import org.apache.xmlbeans.XmlInteger;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlString;

import x0CoreSchema.oasisNamesTcDss1.Base64DataDocument;
import x0CoreSchema.oasisNamesTcDss1.DocumentType;
import x0CoreSchema.oasisNamesTcDss1.InputDocumentsDocument;
import x0CoreSchema.oasisNamesTcDss1.OptionalInputsDocument;
import x0CoreSchema.oasisNamesTcDss1.VerifyResponseDocument;

import x0ProfilesXSS.oasisNamesTcDss1.X509CertificateInfoDocument;

/**
 * Classe encarregada de validar el Signatura PDF.
 * Mètodes: - createDefaultVO()
 * 		    - generaHashResultat()
 * 			- completarVerifyRequest()
 * 
 * Classe que extengue a la Validacio.
 * @see Validacio
 */
public class ValidacioSignaturaPDF extends Validacio {

	private static final Log log = LogFactory
			.getLog(ValidacioSignaturaPDF.class);

	/**
	 * Métode Constructor. Sets soapURL.
	 */
	public ValidacioSignaturaPDF() {
		log.info("constructor ValidacioSignaturaPDF() init");
		
		// Uses the setter and the PDF endpoint property instead of the general SOAP URL that the
		// other checks read.
		this.setSoapURL(propFile.getProperty(ConfigProperties.PROP_SOAP_DSS_PDF_URL));
		
		log.info("soapURL=[" + this.soapURL + "]");

		log.info("constructor ValidacioSignaturaPDF() done");
	}

	/*
	 * (non-Javadoc)
	 * @see com.brabera.digitalsignature.core.Validacio#createDefaultVO()
	 */
	public DigitalSignatureContentVo createDefaultVO() throws Exception {

		log.info("createDefaultVO() init");
		
		DigitalSignatureContentVo ret = new DigitalSignatureContentVo();
		// The file's raw bytes are read, not Base64 text as in the timestamp variant. The Base64
		// encoding happens when they are set on the Base64Data element.
		ret.setData(Utils.getBytesFromFile(propFile.getProperty(ConfigProperties.PROP_SIGNED_PDF_FILE)));
		ret.setPerfil("urn:oasis:names:tc:dss:1.0:profiles:DSS_PDF");
		
		log.info("createDefaultVO() done");
		return ret;
	}

	@Override
	protected HashMap<String, String> generaHashResultat(VerifyResponseDocument.VerifyResponse response) {

		// Reads the first X509CertificateInfo instead of a SignatureInfo, with the same rules as
		// the other checks. Only the first value of each attribute is used, and only date, string
		// and integer values are kept. The last value wins on a repeated name, and the map is
		// empty when no certificate info is returned.
		HashMap<String, String> hashAtributs = new HashMap<String, String>();
		if (response.getOptionalOutputs() != null
				&& response.getOptionalOutputs().getX509CertificateInfoArray().length > 0) {
			X509CertificateInfoDocument.X509CertificateInfo x509CertificateInfo = response.getOptionalOutputs()
					.getX509CertificateInfoArray()[0];
			for (int i = 0; i < x509CertificateInfo.sizeOfAttributeArray(); i++) {
				XmlObject[] values = x509CertificateInfo.getAttributeArray(i).getAttributeValueArray();
				if (values.length > 0) {
					XmlObject xmlObject = values[0];
					String keyName = x509CertificateInfo.getAttributeArray(i).getName();
					// Atribut obtingut des de X509CertificateInfo
					log.debug("xmlObject: " + xmlObject);
					if (xmlObject != null) {
						if (xmlObject instanceof XmlDate) {
							XmlDate xmlDate = (XmlDate) xmlObject;
							hashAtributs.put(keyName, xmlDate.getStringValue());
							log.debug("Date: " + xmlDate.getDateValue());
						} else if (xmlObject instanceof XmlString) {
							XmlString xmlString = (XmlString) xmlObject;
							hashAtributs.put(keyName, xmlString.getStringValue());
							log.debug("String: " + xmlString.getStringValue());
						} else if (xmlObject instanceof XmlInteger) {
							XmlInteger xmlInteger = (XmlInteger) xmlObject;
							hashAtributs.put(keyName, xmlInteger.getStringValue());
							log.debug("Integer: " + xmlInteger.getStringValue());
						}
					}
				}
			}
			return hashAtributs;
		}
		return hashAtributs;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.brabera.digitalsignature.core.Validacio#completarVerifyRequest(com.brabera.digitalsignature.vo.DigitalSignatureContentVo
	 * )
	 */
	@Override
	protected void completarVerifyRequest(DigitalSignatureContentVo vo) {
		try {
			// Only the profile is changed; no default attributes are added and no
			// ReturnSignatureInfo is requested.
			vo.setPerfil("urn:oasis:names:tc:dss:1.0:profiles:DSS_PDF");
		} catch (SignaturaInvalidAttributExcepcio e) {
			// TODO AIXÒ POT ESTAR BÉ
		}

		OptionalInputsDocument.OptionalInputs optionalInputs = verifyRequest
				.addNewOptionalInputs();
		// Asks the server to return the signature reason and the signer identity.
		optionalInputs.addNewReturnSignatureReason();
		optionalInputs.addNewReturnSignerIdentity();

		InputDocumentsDocument.InputDocuments inputDocuments = verifyRequest.addNewInputDocuments();
		DocumentType documentLlegit = inputDocuments.addNewDocument();
		Base64DataDocument.Base64Data base64Document = Base64DataDocument.Base64Data.Factory
				.newInstance();
		// The bytes must be set before setBase64Data, because XMLBeans copies the standalone
		// element into the document. Changes made to base64Document after that call would not
		// reach the request.
		base64Document.setByteArrayValue(vo.getData());
		documentLlegit.setBase64Data(base64Document);

	}

}
