/*
 * Builds a DSS verify request for a CMS signature under the XSS profile, and turns the reply's
 * first SignatureInfo into a map from attribute name to text. The TipusSignatura given to the
 * constructor decides, in completarVerifyRequest, whether the VO data is sent as a document hash
 * or as the Base64 document itself. createDefaultVO only sets the profile, so the signature and
 * data that completarVerifyRequest reads come from the caller. The request, the endpoint and the
 * properties are inherited fields.
 */
package com.brabera.digitalsignature.core;

import com.brabera.digitalsignature.config.ConstantsApplicacio;
import com.brabera.digitalsignature.exception.SignaturaInvalidAttributExcepcio;
import com.brabera.digitalsignature.properties.ConfigProperties;
import com.brabera.digitalsignature.vo.DigitalSignatureContentVo;

import java.util.Arrays;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlDate;
import org.apache.xmlbeans.XmlInteger;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlString;
import org.w3.x2000.x09.xmldsig.DigestMethodType;

import x0CoreSchema.oasisNamesTcDss1.Base64DataDocument;
import x0CoreSchema.oasisNamesTcDss1.Base64SignatureDocument;
import x0CoreSchema.oasisNamesTcDss1.DocumentHashDocument;
import x0CoreSchema.oasisNamesTcDss1.DocumentType;
import x0CoreSchema.oasisNamesTcDss1.InputDocumentsDocument;
import x0CoreSchema.oasisNamesTcDss1.OptionalInputsDocument;
import x0CoreSchema.oasisNamesTcDss1.SignatureObjectType;
import x0CoreSchema.oasisNamesTcDss1.VerifyResponseDocument;

import x0ProfilesXSS.oasisNamesTcDss1.ReturnSignatureInfoDocument;
import x0ProfilesXSS.oasisNamesTcDss1.SignatureInfoDocument;

/**
 * Classe encarregada de validar el Signatura.
 * Mètodes: - createDefaultVO()
 * 		    - generaHashResultat()
 * 			- completarVerifyRequest()
 * 
 * Classe que extengue a la Validacio.
 * @see Validacio
 */
public class ValidacioSignatura extends Validacio {

	/**
	 * Enum per el tipus de Signatura.
	 */
	public enum TipusSignatura {

		/**
		 * Tipus CMS detached
		 */
		CMSdetached,
		
		/**
		 * Tipus CMS detached Document
		 */
		CMSdetachedDoc,
		
		/**
		 * Tipos CMS detached HashDocument
		 */
		CMSdetachedHashDoc
	}

	private static final Log log = LogFactory.getLog(ValidacioSignatura.class);
	
	/**
	 * Tipus de Signatura.
	 */
	protected TipusSignatura tipusSignatura;

	/**
	 * Getter del Tipus de Signatura.
	 * @return tipusSignatura TipusSignatura
	 */
	public TipusSignatura getTipusSignatura() {
		return tipusSignatura;
	}

	/**
	 * Métode Constructor
	 * @param tipusSignatura tipus de signatura a validar
	 */
	public ValidacioSignatura(TipusSignatura tipusSignatura) {
		log.info("constructor ValidacioSignatura() init");
		
		// Shares the general SOAP endpoint property with the timestamp check.
		this.soapURL = propFile.getProperty(ConfigProperties.PROP_SOAP_URL);
		log.info("soapURL=[" + this.soapURL + "]");
		
		// Stored once here and read by completarVerifyRequest. A null type matches no branch
		// there, so the InputDocuments element is added but left empty.
		this.tipusSignatura = tipusSignatura;
		
		log.info("constructor ValidacioSignatura() done");
	}

	/*
	 * (non-Javadoc)
	 * @see com.brabera.digitalsignature.core.Validacio#createDefaultVO()
	 */
	public DigitalSignatureContentVo createDefaultVO() throws Exception {

		log.info("createDefaultVO() init");

		DigitalSignatureContentVo ret = new DigitalSignatureContentVo();
		// Only the profile is set; no data, signature or attributes are loaded from files, unlike
		// the timestamp and PDF variants.
		ret.setPerfil("urn:oasis:names:tc:dss:1.0:profiles:XSS");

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

		// Reads the reply the same way as the timestamp variant. Only the first SignatureInfo and
		// the first value of each attribute are used, and only date, string and integer values are
		// kept. The last value wins on a repeated name, and the map is empty when nothing is
		// returned.
		HashMap<String, String> hashAtributs = new HashMap<String, String>();
		if (response.getOptionalOutputs() != null
				&& response.getOptionalOutputs().getSignatureInfoArray().length > 0) {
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
	 * com.brabera.digitalsignature.core.Validacio#completarVerifyRequest(com.brabera.digitalsignature.vo.DigitalSignatureConten
	 * tVo)
	 */
	@Override
	protected void completarVerifyRequest(DigitalSignatureContentVo vo) {

		// The XSS profile and the default CMS attribute names are applied here. A profile the
		// caller set is overwritten, and the defaults are appended after any names already on the
		// VO.
		try {
			vo.setPerfil("urn:oasis:names:tc:dss:1.0:profiles:XSS");
			vo.getAttributsOpcionals().addAll(Arrays.asList(ConstantsApplicacio.SignatureCMSAtributsDefecte));
		} catch (SignaturaInvalidAttributExcepcio ex) {
			// TODO AIXÒ POT ESTAR BÉ
		}

		OptionalInputsDocument.OptionalInputs optionalInputs = verifyRequest.addNewOptionalInputs();
		optionalInputs.addNewReturnProcessingDetails();
		// Each attribute name becomes one AttributeDesignator in a single ReturnSignatureInfo, and
		// the final set call leaves that element as the only ReturnSignatureInfo in the optional
		// inputs. If the list is empty, no ReturnSignatureInfo is added.
		if (vo.getAttributsOpcionals().size() > 0) {
			ReturnSignatureInfoDocument.ReturnSignatureInfo returnSignInfo = optionalInputs.addNewReturnSignatureInfo();
			for (String atribut : vo.getAttributsOpcionals()) {
				returnSignInfo.addNewAttributeDesignator().setName(atribut);
			}
			optionalInputs.setReturnSignatureInfoArray(new ReturnSignatureInfoDocument.ReturnSignatureInfo[] { returnSignInfo });
		}

		SignatureObjectType signatureObject = verifyRequest.addNewSignatureObject();
		Base64SignatureDocument.Base64Signature base64Signature = signatureObject.addNewBase64Signature();

		// The VO signature is sent as a Base64Signature whose Type comes from the CMS signature
		// type property.
		base64Signature.setByteArrayValue(vo.getSignature());
		base64Signature.setType(propFile
				.getProperty(ConfigProperties.PROP_BASE64_CMS_SIGNATURA_TYPE));
		signatureObject.setBase64Signature(base64Signature);

		InputDocumentsDocument.InputDocuments inputDocuments = verifyRequest.addNewInputDocuments();

		// For a hash-only check the VO data must already be a digest. It is declared with the
		// algorithm URL from the SHA-1 property, and no document content is sent.
		if (this.tipusSignatura == TipusSignatura.CMSdetachedHashDoc) {
			DocumentHashDocument.DocumentHash hashDoc = inputDocuments.addNewDocumentHash();

			DigestMethodType digestMethod = hashDoc.addNewDigestMethod();
			digestMethod.setAlgorithm(propFile
					.getProperty(ConfigProperties.PROP_ALGORITHM_SHA1_URL));

			hashDoc.setDigestValue(vo.getData());

		} else if (this.tipusSignatura == TipusSignatura.CMSdetached
				|| this.tipusSignatura == TipusSignatura.CMSdetachedDoc) {
			// Both detached variants send the full document bytes of the VO data as Base64Data,
			// with no digest method.
			DocumentType docType = inputDocuments.addNewDocument();
			Base64DataDocument.Base64Data document = docType.addNewBase64Data();
			document.setByteArrayValue(vo.getData());
		}
	}
}
