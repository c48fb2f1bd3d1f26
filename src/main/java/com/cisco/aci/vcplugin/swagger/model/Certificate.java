/*
 * Holds one certificate's data: a type from TypeEnum, a name, public and private key strings, a
 * passphrase, a salt and the raw file bytes. Jackson reads and writes these under the field names,
 * and TypeEnum converts through its string value. Values arrive through the chaining methods or
 * the setters. equals and hashCode compare the byte array by content through Arrays, and the other
 * six fields through Objects.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

import org.springframework.validation.annotation.Validated;

@Validated
public class Certificate implements Serializable {
	private static final long serialVersionUID = 1L;

	public enum TypeEnum {
		SELF_SIGNED("SELF_SIGNED"),
		CA_SIGNED("CA_SIGNED");

		private String value;

		TypeEnum(String value) {
			this.value = value;
		}

		@Override
		@JsonValue
		public String toString() {
			return String.valueOf(value);
		}

		/**
		 * Scans the constants for an exact, case-sensitive match on value. "CA_SIGNED" yields
		 * CA_SIGNED, while "ca_signed", an unknown string or null returns null, so the type field
		 * is left null instead of an exception being thrown.
		 */
		@JsonCreator
		public static TypeEnum fromValue(String text) {
			for (TypeEnum b : TypeEnum.values()) {
				if (String.valueOf(b.value).equals(text)) {
					return b;
				}
			}
			return null;
		}
	}

	@JsonProperty("type")
	private TypeEnum type = null;

	@JsonProperty("name")
	private String name = null;

	@JsonProperty("publicKey")
	private String publicKey = null;

	@JsonProperty("privateKey")
	private String privateKey = null;

	@JsonProperty("passphrase")
	private String passphrase = null;

	@JsonProperty("salt")
	private String salt = null;

	/**
	 * Jackson writes a byte[] as a Base64 string, so this key holds text in JSON and bytes in
	 * memory.
	 */
	@JsonProperty("file")
	private byte[] file = null;

	public Certificate type(TypeEnum type) {
		this.type = type;
		return this;
	}

	@ApiModelProperty(value = "")
	public TypeEnum getType() {
		return type;
	}

	public void setType(TypeEnum type) {
		this.type = type;
	}

	public Certificate name(String name) {
		this.name = name;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Certificate publicKey(String publicKey) {
		this.publicKey = publicKey;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getPublicKey() {
		return publicKey;
	}

	public void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}

	public Certificate privateKey(String privateKey) {
		this.privateKey = privateKey;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getPrivateKey() {
		return privateKey;
	}

	public void setPrivateKey(String privateKey) {
		this.privateKey = privateKey;
	}

	public Certificate passphrase(String passphrase) {
		this.passphrase = passphrase;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getPassphrase() {
		return passphrase;
	}

	public void setPassphrase(String passphrase) {
		this.passphrase = passphrase;
	}

	public Certificate salt(String salt) {
		this.salt = salt;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getSalt() {
		return salt;
	}

	public void setSalt(String salt) {
		this.salt = salt;
	}

	/**
	 * Stores the array reference itself, so changing the caller's array afterwards changes this
	 * certificate's equality and hash.
	 */
	public Certificate file(byte[] file) {
		this.file = file;
		return this;
	}

	@ApiModelProperty(value = "")
	public byte[] getFile() {
		return file;
	}

	public void setFile(byte[] file) {
		this.file = file;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		Certificate certificate = (Certificate) o;
		return Objects.equals(this.type, certificate.type) &&
				Objects.equals(this.name, certificate.name) &&
				Objects.equals(this.publicKey, certificate.publicKey) &&
				Objects.equals(this.privateKey, certificate.privateKey) &&
				Objects.equals(this.passphrase, certificate.passphrase) &&
				Objects.equals(this.salt, certificate.salt) &&
				Arrays.equals(this.file, certificate.file);
	}

	@Override
	public int hashCode() {
		// Arrays.hashCode gives a value based on content, matching the content comparison in
		// equals; a null array hashes to 0.
		return Objects.hash(type, name, publicKey, privateKey, passphrase, salt, Arrays.hashCode(file));
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class Certificate {\n");
		sb.append("    type: ").append(toIndentedString(type)).append("\n");
		sb.append("    name: ").append(toIndentedString(name)).append("\n");
		sb.append("    publicKey: ").append(toIndentedString(publicKey)).append("\n");
		sb.append("    privateKey: ").append(toIndentedString(privateKey)).append("\n");
		sb.append("    passphrase: ").append(toIndentedString(passphrase)).append("\n");
		sb.append("    salt: ").append(toIndentedString(salt)).append("\n");
		sb.append("    file: ").append(toIndentedString(file)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	private String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}
}
