package tci.job.bean;

/**
 * A substring found in a string: where it begins, its length and its text.
 */
public class SubStringInfo {
	private final int beginPos;
	private final int length;
	private final String subString;
	
	public SubStringInfo(int beginPos, int length, String subString) {
		this.beginPos = beginPos;
		this.length = length;
		this.subString = subString;
	}

	public int getBeginPos() {
		return beginPos;
	}

	public int getLength() {
		return length;
	}

	public String getSubString() {
		return subString;
	}

}
