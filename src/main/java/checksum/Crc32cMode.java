/*
 * Single-value enum naming the CRC32C mode; DEFAULT is the only one.
 */
package checksum;

public enum Crc32cMode {
    DEFAULT
}
