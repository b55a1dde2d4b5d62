package com.ixsania.zdeva.security;

import com.ixsania.zdeva.util.Logger;

/**
 * All state is static, so setDefaultEncryption affects every caller, and the Simple and BitShift
 * methods also read the shared constants.
 */
public abstract class ByteEncryptor{

	/**
	 * used by ByteEncryptor.decrypt() and ByteEncryptor.encrypt() with the
	 * corresponding encryption type
	 */
	private static byte[] constants		= {4, 8};

	/**
	 * Choose simple encryption methods
	 */
	public static final int	SIMPLE		= 0;

	/**
	 * Choose bit shift encryption methods
	 */
	public static final int	BITSHIFT	= 1;

	/**
	 * The current default encryption method type
	 */
	private static int encryptDefaultType = SIMPLE;

	/**
	 * sets wanted encryption with the corresponding constants
	 * <h1> How the encryption works.
	 * <p>Each byte of a string is "encrypted"/"decrypted"
	 * the same way. If you choose simple, it will subtract the same constant from each byte.
	 * If bit shift then it will rotate the bits of each byte by a constant.
	 * The encrypted text holds one character for each byte (ISO-8859-1), so decrypting gets every byte back.
	 * 
	 * @param type The type of encryption/Can choose simple or bitshift  
	 * @param constantsGiven The constants used for the encryption
	 */
	public static final void setDefaultEncryption(int type, byte[] constantsGiven){
		// type is not checked here. Any value other than SIMPLE or BITSHIFT makes encrypt and
		// decrypt log and return null.
		encryptDefaultType = type;
		// The given array is kept, not copied. Index 0 is the simple offset and index 1 the
		// rotation. A shorter array makes non-empty text print a trace and return null.
		constants = constantsGiven;
	}

	/**
	 * This will encrypt the message you put in depending on the current settings/Default is simple.
	 * 
	 * @param textIn Put in the text you want to encrypt
	 * @return A String that has been encrypted/be sure to save
	 */
	public static final String encrypt(String textIn){

		if(encryptDefaultType == SIMPLE){

			byte bytes[] = null;
			String textOut = null;
			try {
				// A null textIn throws here and is caught, so null is returned.
				bytes = textIn.getBytes("UTF-8");
				for(int counter = 0; counter < bytes.length; ++counter){
					// Byte arithmetic wraps: with constant 4, 'A' (65) becomes 61 and 2 becomes -2
					// (0xFE). decrypt adds 4 back.
					bytes[counter] -= constants[0];
				}
				// ISO-8859-1 maps each of the 256 byte values to one char, so decrypt's getBytes
				// returns these exact bytes.
				textOut = new String(bytes, "ISO-8859-1");
			} catch (Exception e) {
				e.printStackTrace();
			}
			return textOut;

		}else if(encryptDefaultType == BITSHIFT){

			byte bytes[] = null;
			String textOut = null;
			try {
				bytes = textIn.getBytes("UTF-8");
				for(int counter = 0; counter < bytes.length; ++counter){
					// Rotates right within the byte. Subtraction binds tighter than <<, and & 0xFF
					// stops sign bits shifting in. With 4, 0x81 becomes 0x18. Only constants 0 to
					// 8 rotate.
					bytes[counter] = (byte) ((bytes[counter] & 0xFF) >>> constants[1] | bytes[counter] << 8 - constants[1]);
				}
				textOut = new String(bytes, "ISO-8859-1");
			}
			catch (Exception e){
				e.printStackTrace();
			}
			return textOut;

		}else{
			Logger.log("ERROR: Default encryption error! Make sure you used setDefaultEncryption correctly!");
			return null;
		}
	}

	/**
	 * This will decrypt a message using the current settings/Default is simple.
	 * Make sure you use the same settings!
	 * 
	 * @param textIn The message you want to decrypt
	 * @return A String message decrypted/be sure to save
	 */
	public static final String decrypt(String textIn){
		if(encryptDefaultType == SIMPLE){
			String textOut = null;
			try {
				byte bytes[] = textIn.getBytes("ISO-8859-1");
				for(int counter = 0; counter < bytes.length; ++counter){
					bytes[counter] += constants[0];
				}
				// If the settings differ from those used to encrypt, the bytes may not be valid
				// UTF-8 and come back as replacement characters rather than an exception.
				textOut = new String(bytes, "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
			return textOut;
		}else if(encryptDefaultType == BITSHIFT){
			byte bytes[] = null;
			String textOut = null;
			try{
				bytes = textIn.getBytes("ISO-8859-1");
				for(int counter = 0; counter < bytes.length; ++counter){
					// Rotates left by the same count, undoing encrypt: 0x18 becomes 0x81 again.
					bytes[counter] = (byte) (bytes[counter] << constants[1] | (bytes[counter] & 0xFF) >>> 8 - constants[1]);
				}
				textOut = new String(bytes, "UTF-8");
			}
			catch (Exception e){
				e.printStackTrace();
			}
			return textOut;
		}else{
			Logger.log("ERROR: Default decryption error! Make sure you used setDefaultEncryption correctly!");
			return null;
		}
	}

	/**
	 * This will take and "encrypt" all the bytes of a string using simple 
	 * offset method
	 * @param textIn The text you want to encode
	 * @return The encoded text
	 */
	public static final String encryptSimple(String textIn){
		byte bytes[] = null;
		String textOut = null;
		try {
			bytes = textIn.getBytes("UTF-8");
			for(int counter = 0; counter < bytes.length; ++counter){
				bytes[counter] -= constants[0];
			}
			textOut = new String(bytes, "ISO-8859-1");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return textOut;
	}

	/**
	 * This will take and "decrypt" all the bytes of a string using simple 
	 * offset method 
	 * @param textIn The text you want to decode
	 * @return The decoded text
	 */
	public static final String decryptSimple(String textIn){
		byte bytes[] = null;
		String textOut = null;
		try{
			bytes = textIn.getBytes("ISO-8859-1");
			for(int counter = 0; counter < bytes.length; ++counter){
				bytes[counter] += constants[0];
			}
			textOut = new String(bytes, "UTF-8");
		}
		catch (Exception e){
			e.printStackTrace();
		}
		return textOut;
	}

	/**
	 * This will take and "encrypt" all the bytes of a string using "bitshift"
	 * encrypting method
	 * @param textIn The text you want to encode
	 * @return The encoded text
	 */
	public static final String encryptBitShift(String textIn){
		byte bytes[] = null;
		String textOut = null;
		try {
			bytes = textIn.getBytes("UTF-8");
			for(int counter = 0; counter < bytes.length; ++counter){
				bytes[counter] = (byte) ((bytes[counter] & 0xFF) >>> constants[1] | bytes[counter] << (8 - constants[1]));
			}
			textOut = new String(bytes, "ISO-8859-1");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return textOut;
	}

	/**
	 * This will take and "decrypt" all the bytes of a string using "bitshift" 
	 * encrypting method
	 * @param textIn The text you want to decode
	 * @return The decoded text
	 */
	public static final String decryptBitShift(String textIn){
		byte bytes[] = null;
		String textOut = null;
		try{
			bytes = textIn.getBytes("ISO-8859-1");
			for(int counter = 0; counter < bytes.length; ++counter){
				bytes[counter] = (byte) (bytes[counter] << constants[1] | (bytes[counter] & 0xFF) >>> (8 - constants[1]));
			}
			textOut = new String(bytes, "UTF-8");
		}
		catch (Exception e){
			e.printStackTrace();
		}
		return textOut;
	}
}
