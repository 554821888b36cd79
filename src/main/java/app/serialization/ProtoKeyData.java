/*
 * Keeps one serialized key's fields, immutable, and creates instances only through create, which
 * checks that the prefix type and the id requirement agree.
 */
package app.serialization;

import app.bytes.ByteSeq;
import app.proto.MaterialType;
import app.proto.PrefixType;

import java.security.GeneralSecurityException;

/** One key in serialized form: type URL, value, material type, output prefix and id requirement. */
public final class ProtoKeyData {

    public final String typeUrl;
    public final ByteSeq value;
    public final MaterialType materialType;
    public final PrefixType prefixType;
    public final Integer idRequirement;

    /**
     * Private, so every instance has passed the check in create.
     */
    private ProtoKeyData(String typeUrl, ByteSeq value, MaterialType materialType, PrefixType prefixType, Integer idRequirement) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.materialType = materialType;
        this.prefixType = prefixType;
        this.idRequirement = idRequirement;
    }

    public static ProtoKeyData create(String typeUrl, ByteSeq value, MaterialType materialType, PrefixType prefixType,
            Integer idRequirement) throws GeneralSecurityException {
        // RAW must come with a null idRequirement and every other prefix with a non-null one; e.g.
        // RAW with id 5, or TINK with null, both throw.
        if ((prefixType == PrefixType.RAW) != (idRequirement == null)) {
            throw new GeneralSecurityException("Only keys with output prefix type RAW have no id requirement");
        }
        return new ProtoKeyData(typeUrl, value, materialType, prefixType, idRequirement);
    }
}
