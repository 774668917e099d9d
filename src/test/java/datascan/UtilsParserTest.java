/*
 * Runs UtilsParser.parseExpression over strings with known values. The helper eval passes x in
 * v[0], reads the result from v[1] and asserts a 0 return. The last test checks that refused input
 * returns -1 and leaves v[1] unchanged.
 */
package datascan;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class UtilsParserTest
{
    private static double eval(String s, double x)
    {
	double[] v = {x, 0};
	assertEquals(0, new UtilsParser().parseExpression(s, v), s);
	return v[1];
    }

    @Test
    void precedenceParenthesesAndPowers()
    {
	assertEquals(14.0, eval("2+3*4", 0));
	assertEquals(20.0, eval(" ( 2 + 3 ) * 4 ", 0));
	// Division groups left, so 8/2/2 = 2, while powers group right, so 2^(3^2) = 512.
	assertEquals(2.0, eval("8/2/2", 0));
	assertEquals(512.0, eval("2^3^2", 0));
	assertEquals(1.5e3, eval("1.5e3", 0));
	assertEquals(3.5, eval("10-3*2-.5", 0));
    }

    @Test
    void unaryMinusAndTheVariable()
    {
	// Unary minus binds looser than ^, so -2^2 is -4, yet a minus may follow ^ directly: x^-2 with
	// x = 2 gives 0.25.
	assertEquals(-4.0, eval("-2^2", 0));
	assertEquals(5.0, eval("3--2", 0));
	assertEquals(-6.0, eval("-x*3", 2));
	assertEquals(0.25, eval("x^-2", 2));
    }

    @Test
    void functionsOfMath()
    {
	assertEquals(Math.sin(0.5), eval("sin( x )", 0.5));
	assertEquals(3.0, eval("sqrt(abs(-9))", 0));
	assertEquals(1.0, eval("exp(log(1))", 0) , 1e-15);
	assertEquals(Math.atan(1) * 4, eval("4*atan(1)", 0));
	assertEquals(Math.acos(0) + Math.asin(1) + Math.tan(0) + Math.cos(0), eval("acos(0)+asin(1)+tan(0)+cos(0)", 0));
    }

    @Test
    void malformedUnknownAndNonFiniteReturnMinusOne()
    {
	// Besides syntax errors, the parser refuses an unknown variable or function, a call without
	// parentheses, and non-finite results such as 1/0 and sqrt(-1).
	for (String s : new String[] {"2+*", "", "(1+2", "1+2)", "y+1", "foo(1)", "sin 1", "1/0", "log(0)", "sqrt(-1)", "1.2.3", "2 3"})
	{
	    double[] v = {0, 42};
	    assertEquals(-1, new UtilsParser().parseExpression(s, v), s);
	    // The value 42 shows that nothing was written on failure.
	    assertEquals(42, v[1], s);
	}
    }
}
