/*
 * Prepares a DSS verify request for a timestamp and reads the reply. The request carries a
 * signature object parsed from the VO's inline XML, and it sends the VO data as a precomputed
 * document hash. The reply's first SignatureInfo is flattened into a map from attribute name to
 * text. createDefaultVO loads the digest and the inline XML from files named in the properties,
 * which are the same two VO fields that completarVerifyRequest reads. The endpoint, the request
 * object, the parser options and the properties are inherited fields that this class does not
 * declare.
 */
package com.brabera.digitalsignature.core;

import com.brabera.digitalsignature.config.ConstantsApplicacio;
import com.brabera.digitalsignature.properties.ConfigProperties;
import com.brabera.digitalsignature.vo.DigitalSignatureContentVo;

import java.util.Arrays;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlDate;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlInteger;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlString;
import org.w3.x2000.x09.xmldsig.DigestMethodType;

import x0CoreSchema.oasisNamesTcDss1.DocumentHashDocument;
import x0CoreSchema.oasisNamesTcDss1.InputDocumentsDocument;
import x0CoreSchema.oasisNamesTcDss1.OptionalInputsDocument;
import x0CoreSchema.oasisNamesTcDss1.SignatureObjectType;
import x0CoreSchema.oasisNamesTcDss1.VerifyResponseDocument;

import x0ProfilesXSS.oasisNamesTcDss1.SignatureInfoDocument;

/**
 * Classe encarregada de validar el Segell de de Temps.
 * Mètodes: - createDefaultVO()
 * 		    - generaHashResultat()
 * 			- completarVerifyRequest()
 * 
 * Classe que extengue a la Validacio.
 * @see Validacio
 */
public class ValidacioSegellDeTemps extends Validacio {

	private static final Log log = LogFactory.getLog(ValidacioSegellDeTemps.class);

	/**
	 * Métode Constructor. Propietats.
	 */
	public ValidacioSegellDeTemps() {
		log.info("constructor ValidacioSegellDeTemps() init");
		
		// The timestamp check uses the same general SOAP endpoint property as ValidacioSignatura;
		// only the PDF check reads a different one.
		this.soapURL = propFile.getProperty(ConfigProperties.PROP_SOAP_URL);
		log.info("soapURL=[" + this.soapURL + "]");

		log.info("constructor ValidacioSegellDeTemps() done");
	}

	/*
	 * (non-Javadoc)
	 * @see com.brabera.digitalsignature.core.Validacio#createDefaultVO()
	 */
	public DigitalSignatureContentVo createDefaultVO() throws Exception {

		log.info("createDefaultVO() init");

		DigitalSignatureContentVo ret = new DigitalSignatureContentVo();
		// What is read from the digest file becomes the VO data, which completarVerifyRequest
		// sends as the hash's DigestValue, not as document content.
		ret.setData(Utils.readBase64File(propFile
				.getProperty(ConfigProperties.PROP_TIMESTAMP_DIGEST_FILE)));
		ret.setInlineXML(Utils.readXmlFile(propFile
				.getProperty(ConfigProperties.PROP_TIMESTAMP_DATA_FILE)));
		ret.setPerfil("urn:oasis:names:tc:dss:1.0:profiles:timestamping");
		ret.getAttributsOpcionals().addAll(Arrays.asList(ConstantsApplicacio.SignatureCMSAtributsDefecte));

		log.info("createDefaultVO() done");
		return ret;
	}

	/*
	 * (non-Javadoc)
	 * @see com.brabera.digitalsignature.core.Validacio#generaHashResultat(x0CoreSchema.
	 * oasisNamesTcDss1.VerifyResponseDocument.VerifyResponse)
	 */
	@Override
	protected HashMap<String, String> generaHashResultat(VerifyResponseDocument.VerifyResponse response) {

		// Only the first SignatureInfo is read, and within it only the first value of each
		// attribute. Values that are not dates, strings or integers are skipped, and a repeated
		// attribute name keeps the last value put. With no optional outputs the map comes back
		// empty, never null. For example, an attribute whose first value is the integer 5 is
		// stored as "5".
		HashMap<String, String> hashAtributs = new HashMap<String, String>();
		if (response.getOptionalOutputs() != null && response.getOptionalOutputs().getSignatureInfoArray().length > 0) {
			SignatureInfoDocument.SignatureInfo info = response.getOptionalOutputs().getSignatureInfoArray()[0];
			for (int i = 0; i < info.sizeOfAttributeArray(); i++) {
				XmlObject[] values = info.getAttributeArray(i).getAttributeValueArray();
				if (values.length > 0) {
					XmlObject xmlObject = values[0];
					String keyName = info.getAttributeArray(i).getName();
					// Atribut obtingut des de SignatureInfo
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
	 * com.brabera.digitalsignature.core.Validacio#completarVerifyRequest(com.brabera.digitalsignature.vo.DigitalSignatureContent
	 * Vo)
	 */
	@Override
	protected void completarVerifyRequest(DigitalSignatureContentVo vo) throws XmlException {
		try {
			// A signature already on the VO is kept, and only a missing one is loaded from the
			// digest file. Any exception from that load or from setting the profile is caught
			// here, so the request is still built afterwards.
			if (vo.getSignature() == null) {
				vo.setSignature(Utils.readBase64File(propFile
						.getProperty(ConfigProperties.PROP_TIMESTAMP_DIGEST_FILE)));
			}
			vo.setPerfil("urn:oasis:names:tc:dss:1.0:profiles:timestamping");
		} catch (Exception e) {
			// AIXÒ POT ESTAR BÉ
		}
		// The default CMS attributes are appended on every call and outside the try, so an
		// exception from this step reaches the caller.
		vo.getAttributsOpcionals().addAll(Arrays.asList(ConstantsApplicacio.SignatureCMSAtributsDefecte));
		// The inline XML must parse as a SignatureObject using the inherited options. An
		// XmlException from the parser leaves this method before any input document is added.
		SignatureObjectType signaturetype = SignatureObjectType.Factory.parse(vo.getInlineXML(),
				this.options);
		verifyRequest.setSignatureObject(signaturetype);

		InputDocumentsDocument.InputDocuments inpDocuments = verifyRequest
				.addNewInputDocuments();
		DocumentHashDocument.DocumentHash document = inpDocuments.addNewDocumentHash();
		// The single input is a hash with ID Doc1 whose value is the VO data. It is declared with
		// the algorithm whose URL is held in the SHA-1 property.
		document.setID("Doc1");
		document.setDigestValue(vo.getData());
		DigestMethodType digestMethod = document.addNewDigestMethod();
		digestMethod.setAlgorithm(propFile.getProperty(ConfigProperties.PROP_ALGORITHM_SHA1_URL));
		OptionalInputsDocument.OptionalInputs optional = verifyRequest.addNewOptionalInputs();
		optional.addNewReturnProcessingDetails();
	}

}
