import tci.job.bean.SubStringInfo;
import tci.job.util.JobUtils;

// Prints each line of the file named by the first argument expanded, split and with its first quoted substring.
public class Example {
	public static void main(String[] args) {
		for(String line : JobUtils.getLinesFromTxtFile(args[0])) {
			String expanded = JobUtils.expandWithEnvVirs(line);
			System.out.println(expanded);
			System.out.println("  tokens: " + JobUtils.splitParameterString(expanded, '"'));
			SubStringInfo info = JobUtils.getQuotedSubString(expanded, "\"");
			System.out.println(info == null ? "  no quoted substring" : "  quoted: " + info.getBeginPos() + ", " + info.getLength() + ", " + info.getSubString());
		}
	}
}
