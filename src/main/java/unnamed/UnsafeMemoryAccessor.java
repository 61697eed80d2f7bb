/*
 * Reads and writes booleans, bytes, floats and doubles at an offset within an object, through
 * helpers built on Unsafe. Booleans and bytes go to UnsafeMemory's big- or little-endian helper,
 * picked by UnsafeMemory.IS_BIG_ENDIAN. Floats and doubles are reinterpreted as raw bits and moved
 * through the inherited getInt/putInt and getLong/putLong. Every method has a case for kind 0 and
 * a default with the same body, so the value of kind does not change behavior.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor {
	public final int kind;

	public UnsafeMemoryAccessor(Unsafe unsafe, int kind) {
		super(unsafe);
		this.kind = kind;
	}

	@Override
	public final boolean getBoolean(Object o, long offset) {
		switch (kind) {
			case 0:
				if (UnsafeMemory.IS_BIG_ENDIAN) return UnsafeMemory.getBooleanBigEndian(o, offset);
				return UnsafeMemory.getBooleanLittleEndian(o, offset);
			default:
				if (UnsafeMemory.IS_BIG_ENDIAN) return UnsafeMemory.getBooleanBigEndian(o, offset);
				return UnsafeMemory.getBooleanLittleEndian(o, offset);
		}
	}

	@Override
	public final void putBoolean(Object o, long offset, boolean val) {
		switch (kind) {
			case 0:
				if (UnsafeMemory.IS_BIG_ENDIAN) {
					// True is stored as byte 1 and false as byte 0.
					byte val8 = val ? ((byte)1) : ((byte) 0);
					UnsafeMemory.putByteBigEndian(o, offset, val8);
				}
				else {
					byte val8 = val ? ((byte)1) : ((byte) 0);
					UnsafeMemory.putByteLittleEndian(o, offset, val8);
				}
				return;
			default:
				if (UnsafeMemory.IS_BIG_ENDIAN) {
					byte val8 = val ? ((byte) 1) : ((byte) 0);
					UnsafeMemory.putByteBigEndian(o, offset, val8);
				}
				else {
					byte val8 = val ? ((byte) 1) : ((byte) 0);
					UnsafeMemory.putByteLittleEndian(o, offset, val8);
				}
		}
	}

	@Override
	public final void putByte(Object o, long offset, byte val) {
		switch (kind) {
			case 0:
				if (UnsafeMemory.IS_BIG_ENDIAN) UnsafeMemory.putByteBigEndian(o, offset, val);
				else UnsafeMemory.putByteLittleEndian(o, offset, val);
				return;
			default:
				if (UnsafeMemory.IS_BIG_ENDIAN) UnsafeMemory.putByteBigEndian(o, offset, val);
				else UnsafeMemory.putByteLittleEndian(o, offset, val);
		}
	}

	@Override
	public final float getFloat(Object o, long offset) {
		switch (kind) {
			// Example: the int bits 0x3F800000 read at the offset come back as 1.0f.
			case 0: return Float.intBitsToFloat(getInt(o, offset));
			default: return Float.intBitsToFloat(getInt(o, offset));
		}
	}

	@Override
	public final void putFloat(Object o, long offset, float val) {
		switch (kind) {
			case 0:
				// Float.floatToIntBits folds every NaN into one canonical bit pattern, so a NaN's
				// payload bits are not kept on write.
				putInt(o, offset, Float.floatToIntBits(val));
				return;
			default:
				putInt(o, offset, Float.floatToIntBits(val));
		}
	}

	@Override
	public final double getDouble(Object o, long offset) {
		switch (kind) {
			case 0: return Double.longBitsToDouble(getLong(o, offset));
			default: return Double.longBitsToDouble(getLong(o, offset));
		}
	}

	@Override
	public final void putDouble(Object o, long offset, double val) {
		switch (kind) {
			case 0:
				// Double.doubleToLongBits likewise folds every NaN into one pattern before the
				// 64-bit write.
				putLong(o, offset, Double.doubleToLongBits(val));
				return;
			default:
				putLong(o, offset, Double.doubleToLongBits(val));
		}
	}

	@Override
	public final boolean isUnaligned() {
		switch (kind) {
			case 0: return false;
			default: return false;
		}
	}
}
