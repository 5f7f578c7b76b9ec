package unnamed;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.JsonMappingException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Model class for holding primary and standby key. The primary and standby
 * keys are encrypted and held as an instance of {@link UpdateResponse}
 *
 */
public class HighAvailabilityKeyStore implements SecureChannel {
	/**
	 * Type of object which holds key information - HA mode
	 */
	public static final String HA_TYPE = "HA";

	/**
	 * Lock object for synchronization
	 */
	public final Object syncLock = new Object();

	/**
	 * Only these two names are accepted. Their order also sets the order of the getNames result.
	 */
	public static final String[] KEY_NAMES = {
		"primary", "standby"};

	/**
	 * Host id
	 */
	public String hostId;

	/**
	 * Maintains key name and its mapping UpdateResponse instance
	 */
	public volatile Map<String, UpdateResponse> workKeys = new HashMap<String, UpdateResponse>();

	/**
	 * Gets the workKeys
	 *
	 * @return the workKeys
	 */
	public Map<String, UpdateResponse> getWorkKeys() {
		// Returns the held map itself, not a copy.
		return workKeys;
	}

	@Override
	@JsonIgnore
	public String getType() {
		return HA_TYPE;
	}

	/**
	 * Sets the hostId
	 *
	 * @param hostId
	 *            the hostId to set
	 */
	public void setHostId(String hostId) {
		this.hostId = hostId;
	}

	/**
	 * Sets the workKeys
	 *
	 * @param workKeys
	 *            the workKeys to set
	 * @throws JsonMappingException if a key name is neither primary nor standby
	 */
	public void setWorkKeys(Map<String, UpdateResponse> workKeys)
		throws JsonMappingException {
		// validate the key names
		for (String aKey : workKeys.keySet()) {
			// Every name is checked before the map is assigned, so one bad name leaves the
			// previous map in place. A null name is rejected, and a null map throws
			// NullPointerException.
			if (!isValidKeyName(aKey)) {
				throw new JsonMappingException("The name of keys in HA workkey should be primary or standby");
			}
		}
		this.workKeys = workKeys;
	}

	/**
	 * Provides decrypted key in plain text
	 *
	 * @param keyName primary or standby key name
	 * @return decrypted key as string
	 */
	@Override
	@JsonIgnore
	public String decryptValue(String keyName) {
		UpdateResponse workKeyHolder = workKeys.get(keyName);
		if (workKeyHolder == null) {
			// An unknown or absent name gives null, not an exception.
			return null;
		}
		return workKeyHolder.getPlainKey();
	}

	/**
	 * Get a list of decrypted key
	 *
	 * @return a list of decrypted key
	 */
	@Override
	@JsonIgnore
	public List<String> getNames() {
		List<String> keyNames = new ArrayList<String>();
		for (String aName : KEY_NAMES) {
			// This is the plain key value, not a name. Missing slots are skipped, so the list
			// holds zero to two entries, primary first.
			String keyName = decryptValue(aName);
			if (keyName != null) {
				keyNames.add(keyName);
			}
		}
		return keyNames;
	}

	/**
	 * Gets hostId
	 *
	 * @return String hostId
	 */
	public String getHostId() {
		return hostId;
	}

	/**
	 * Encrypts and stores the key as the primary key; the previous primary
	 * key, if any, becomes the standby key
	 *
	 * @param keyContext
	 *            instance used to encrypt the key and build its MAC
	 * @param clientId
	 *            client id used in the MAC
	 * @param workKey
	 *            Plain text key to be encrypted
	 * @throws KeyDecodeException if the key cannot be processed
	 */
	@Override
	public void sendMessage(KeyContext keyContext, String clientId,
						 String workKey) throws KeyDecodeException {
		// Encrypt the work key
		String encryptedKey = keyContext.encrypt(workKey);
		// MAC over the encrypted key
		String hashedKey = new MacKeyBuilder().setType(HA_TYPE)
			.setKeyId(clientId).setExtra("primary")
			.setKey(encryptedKey).build(keyContext);
		UpdateResponse newValue =
			new UpdateResponse(encryptedKey, hashedKey, workKey);
		// A fresh map is built and swapped in whole, so readers of the volatile field see either
		// the old pair or the new pair, never a mix.
		Map<String, UpdateResponse> newWorkKeys = new HashMap<String, UpdateResponse>();
		newWorkKeys.put("primary", newValue);
		// Serialises rotations, so two concurrent calls cannot both demote the same primary.
		synchronized (syncLock) {
			UpdateResponse currentPrimary = workKeys.get("primary");
			UpdateResponse newStandby;
			if (currentPrimary != null) {
				// The old primary is copied and its MAC rebuilt with "standby", because the slot
				// name is part of the MAC input.
				newStandby = UpdateResponse.copyOf(currentPrimary);
				String encryptedHashKey = new MacKeyBuilder().setType(HA_TYPE)
					.setKeyId(clientId).setExtra("standby")
					.setKey(currentPrimary.getEncryptedKey()).build(keyContext);
				newStandby.setMac(encryptedHashKey);
				newWorkKeys.put("standby", newStandby);
			}
			// Any earlier standby is dropped; at most two keys are ever kept.
			workKeys = newWorkKeys;
		}
	}

	/**
	 * Processes each stored work key with the given key context
	 *
	 * @param keyContext
	 *            instance which carries necessary shared secrets
	 * @param workKeyName
	 *            Name of the work key
	 * @throws KeyDecodeException if a key cannot be processed
	 */
	@Override
	public void sendRequest(KeyContext keyContext, String workKeyName) throws KeyDecodeException {
		// Iterates the map read at loop start. Each entry is processed with its own slot name.
		for (Map.Entry<String, UpdateResponse> entry : workKeys.entrySet()) {
			entry.getValue().decrypt(keyContext, HA_TYPE,
				workKeyName, entry.getKey());
		}
	}

	/**
	 * Checks if the key name is either primary or standby
	 *
	 * @return Whether the key name is either primary or standby
	 */
	public final boolean isValidKeyName(String keyName) {
		for (String aSupportedName : KEY_NAMES) {
			// StringUtils.equals is null-safe, so a null name returns false.
			if (StringUtils.equals(aSupportedName, keyName)) {
				return true;
			}
		}
		return false;
	}
}
