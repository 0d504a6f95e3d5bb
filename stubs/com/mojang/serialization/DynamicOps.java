// Stand-in for DataFixerUpper (see README): names the serialized form a codec reads.
package com.mojang.serialization;

public interface DynamicOps<T> {
}
