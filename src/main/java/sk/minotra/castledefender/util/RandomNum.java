/*
 * Wraps one shared java.util.Random for bounded draws, and works out bar lengths with plain
 * integer arithmetic.
 */
package sk.minotra.castledefender.util;

import java.util.Random;

/**
 * Random numbers and the precomputed lengths of the status bars.
 */
public class RandomNum
{
	private static Random random = new Random();

	/**
	 * A number from 0 to n - 1; 0 when n is 0 or less.
	 */
	public static int getRandomUInt(int n)
	{
		// Random.nextInt rejects a bound of 0 or less, so such an n gets 0 instead.
		if (n <= 0)
		{
			return 0;
		}
		return random.nextInt(n);
	}

	/**
	 * The part of a bar of size pixels that step i of count hides: i * size / count, rounded
	 * down and kept within 0..size. Step 0 hides nothing, the steps after it hide more and more.
	 * Example: count 100, size 30 gives 0 at step 0, 15 at step 50, 29 at step 99.
	 */
	public static int barValue(int i, int count, int size)
	{
		if (count <= 0 || i <= 0)
		{
			return 0;
		}
		if (i >= count)
		{
			return size;
		}
		// The product is taken in long: i 60000 times size 50000 would overflow an int.
		int value = (int) ((long) i * size / count);
		if (value < 0)
		{
			return 0;
		}
		if (value > size)
		{
			return size;
		}
		return value;
	}
}
