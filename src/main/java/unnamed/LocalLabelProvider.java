/*
 * Serves AES keys held in memory under the provider name "local". addKey derives a work key
 * through the key provider, hex-decodes it into an AES key under id 0 and stores it by name;
 * getLabel returns the stored entry after checking that the request names this provider. start and
 * stop do nothing.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.DecoderException;

public class LocalLabelProvider implements LabelProvider {
    public static final String LOCAL_NAME = "local";

    public static final Integer DEFAULT_KEY_ID = 0;

    /**
     * Thread-safe name-to-entry map; adding a name again replaces the previous entry.
     */
    public ConcurrentMap<String, VersionSource> labels = new ConcurrentHashMap<>();

    public RootKeyDerivable keyProvider;

    public LocalLabelProvider(RootKeyComponents keyComponents) {
        // Without an explicit mode, keys are built with CipherMode.AES_CBC.
        this(keyComponents, CipherMode.AES_CBC);
    }

    public LocalLabelProvider(RootKeyComponents keyComponents, CipherMode cipherMode) {
        this.keyProvider = new AesKeyParamsBuilder(keyComponents, cipherMode);
    }

    public LocalLabelProvider(RootKeyDerivable keyProvider) {
        this.keyProvider = keyProvider;
    }

    @Override
    public VersionSource getLabel(LabelRequest labelRequest) throws UpdaterException2 {
        // The provider name is checked first, so a request naming another provider fails even when
        // the label exists here.
        checkProvider(labelRequest);
        String labelName = labelRequest.getLabelName();
        VersionSource labelSource = labels.get(labelName);
        if (labelSource == null) {
            throw new UpdaterException2("not existed label: " + labelRequest);
        }
        return labelSource;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() throws UpdaterException2 {

    }

    public void addKey(String keyName, String workKey) throws KeyDecodeException {
        KeyContext keyContext = null;
        try {
            keyContext = keyProvider.get();
            // The derived value must be hex; a decoding failure becomes KeyDecodeException with
            // the cause kept.
            String workKeyDerived = keyContext.derive(workKey);
            AesKeyHolder aesKeyHolder = new AesKeyHolder();
            aesKeyHolder.setKey(DEFAULT_KEY_ID, new SecretKeySpec(HexUtil.decode(workKeyDerived), "AES"));
            labels.put(keyName, aesKeyHolder);
        } catch (DecoderException e) {
            throw new KeyDecodeException("Fail to decode Hex work key", e);
        } finally {
            // Reset runs on success and failure; if keyProvider.get() itself throws, keyContext
            // stays null and nothing is reset.
            if (keyContext != null) {
                keyContext.reset();
            }
        }

    }


    @Override
    public String getName() {
        return LOCAL_NAME;
    }

    public final void checkProvider(LabelRequest labelRequest) throws UpdaterException2 {
        if (!getName().equals(labelRequest.getProviderName())) {
            throw new UpdaterException2("local provider is excepted: " + labelRequest);
        }
    }
}
