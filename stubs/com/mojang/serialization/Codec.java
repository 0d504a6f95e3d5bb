// Stand-in for DataFixerUpper (see README): a decoder from some serialized form.
package com.mojang.serialization;

public interface Codec<A> {
	<T> DataResult<A> parse(DynamicOps<T> ops, T input);
}
