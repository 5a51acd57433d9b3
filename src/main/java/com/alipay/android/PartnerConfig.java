/*
 * Holds fixed Alipay payment settings as static string constants: a plugin file name, the partner
 * identity, the merchant private key, Alipay's public key and the seller account, all read
 * directly by other code.
 */
package com.alipay.android;

public class PartnerConfig {

	public static final String ALIPAY_PLUGIN_NAME = "alipay_plugin_20120428msp.apk";

	/**
	 * 合作者身份ID
	 */
	public static final String PARTNER = "YOUR_PARTNER_ID";

	/**
	 * 商户的私钥
	 */
	public static final String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";

	/**
	 * 支付宝的公钥
	 */
	public static final String RSA_ALIPAY_PUBLIC = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCJLoFYpS9uq1G4x6BDrgauKZZihuJngSWwy12x dh3sKrSegNUUuiVDRQvC7PPF7yYpkuZ05ld5ESxOIbEf+xq+I93nBnVVtcx5LmeLstbb54Qsuek1 YbVgjn2hFFYIvRiJc1cTAczZ3zLlLeHvm1+GMpfCygxppYHdEb1DDjCKAQIDAQAB";

	/**
	 * 卖家帐号
	 */
	public static final String SELLER = "YOUR_SELLER_ID";

}
