package datascan;

/**
 * Evaluates the COMPUTE expressions of the main window and of EditFrame: numbers, the variable x,
 * + - * / ^, unary minus, parentheses and the one-argument functions sin, cos, tan, asin, acos,
 * atan, sqrt, exp, log and abs.
 */
public class UtilsParser
{
    private String sExpression;
    private int iPosition;
    private double dVariable;

    //  evaluates sExpr with x = v[0] and stores the result in v[1].
    //	Returns -1 on error (malformed, unknown name, not finite) with v[1] untouched, 0 on success.
    public int parseExpression(String sExpr, double[] v)
    {
	sExpression = sExpr;
	iPosition = 0;
	dVariable = v[0];
	double dResult;
	try {
	    dResult = parseSum();
	} catch (IllegalArgumentException e) {
	    return -1;
	}
	if (skipBlanks() < sExpression.length() || Double.isNaN(dResult) || Double.isInfinite(dResult))
	    return -1;
	v[1] = dResult;
	return 0;
    }

    private int skipBlanks()
    {
	while (iPosition < sExpression.length() && sExpression.charAt(iPosition) == ' ')
	    iPosition++;
	return iPosition;
    }

    private boolean take(char c)
    {
	if (skipBlanks() < sExpression.length() && sExpression.charAt(iPosition) == c)
	{
	    iPosition++;
	    return true;
	}
	return false;
    }

    // sum := product { (+|-) product }
    private double parseSum()
    {
	double d = parseProduct();
	while (true)
	{
	    if (take('+')) d += parseProduct();
	    else if (take('-')) d -= parseProduct();
	    else return d;
	}
    }

    // product := unary { (*|/) unary }
    private double parseProduct()
    {
	double d = parseUnary();
	while (true)
	{
	    if (take('*')) d *= parseUnary();
	    else if (take('/')) d /= parseUnary();
	    else return d;
	}
    }

    // unary := - unary | power;  -2^2 is -(2^2)
    private double parseUnary()
    {
	if (take('-')) return -parseUnary();
	return parsePower();
    }

    // power := atom [ ^ unary ], right associative
    private double parsePower()
    {
	double d = parseAtom();
	if (take('^')) return Math.pow(d, parseUnary());
	return d;
    }

    // atom := number | x | name ( sum ) | ( sum )
    private double parseAtom()
    {
	if (take('('))
	{
	    double d = parseSum();
	    if (!take(')')) throw new IllegalArgumentException("missing )");
	    return d;
	}
	int iStart = skipBlanks();
	if (iStart >= sExpression.length()) throw new IllegalArgumentException("missing operand");
	char c = sExpression.charAt(iStart);
	if (Character.isDigit(c) || c == '.')
	{
	    while (iPosition < sExpression.length() && (Character.isDigit(sExpression.charAt(iPosition)) || sExpression.charAt(iPosition) == '.'))
		iPosition++;
	    if (iPosition < sExpression.length() && Character.toLowerCase(sExpression.charAt(iPosition)) == 'e')
	    {
		int iExponent = iPosition + 1;
		if (iExponent < sExpression.length() && (sExpression.charAt(iExponent) == '+' || sExpression.charAt(iExponent) == '-'))
		    iExponent++;
		if (iExponent < sExpression.length() && Character.isDigit(sExpression.charAt(iExponent)))
		{
		    iPosition = iExponent;
		    while (iPosition < sExpression.length() && Character.isDigit(sExpression.charAt(iPosition)))
			iPosition++;
		}
	    }
	    return Double.parseDouble(sExpression.substring(iStart, iPosition));
	}
	while (iPosition < sExpression.length() && Character.isLetter(sExpression.charAt(iPosition)))
	    iPosition++;
	String sName = sExpression.substring(iStart, iPosition).toLowerCase();
	if (sName.equals("x")) return dVariable;
	if (!take('(')) throw new IllegalArgumentException("unknown name " + sName);
	double d = parseSum();
	if (!take(')')) throw new IllegalArgumentException("missing )");
	switch (sName)
	{
	    case "sin": return Math.sin(d);
	    case "cos": return Math.cos(d);
	    case "tan": return Math.tan(d);
	    case "asin": return Math.asin(d);
	    case "acos": return Math.acos(d);
	    case "atan": return Math.atan(d);
	    case "sqrt": return Math.sqrt(d);
	    case "exp": return Math.exp(d);
	    case "log": return Math.log(d);
	    case "abs": return Math.abs(d);
	    default: throw new IllegalArgumentException("unknown function " + sName);
	}
    }
}
