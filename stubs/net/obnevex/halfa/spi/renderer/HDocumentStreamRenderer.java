// Stand-in for the halfa PDF renderer: a page for each PNG under a folder, in path order (PDFBox).
package net.obnevex.halfa.spi.renderer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;
import net.obnevex.halfa.api.document.DefaultHLogger;
import net.obnevex.nuts.io.NPath;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

public class HDocumentStreamRenderer {

    private NPath output;
    private DefaultHLogger logger;

    public HDocumentStreamRenderer setOutput(NPath output) {
        this.output = output;
        return this;
    }

    public HDocumentStreamRenderer setLogger(DefaultHLogger logger) {
        this.logger = logger;
        return this;
    }

    public void renderPath(NPath folder) {
        try (PDDocument doc = new PDDocument(); Stream<Path> s = Files.walk(Path.of(folder.toString()))) {
            List<Path> images = s.filter(p -> p.toString().endsWith(".png")).sorted().toList();
            for (Path image : images) {
                PDImageXObject img = PDImageXObject.createFromFile(image.toString(), doc);
                PDPage page = new PDPage(new PDRectangle(img.getWidth(), img.getHeight()));
                doc.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(doc, page)) {
                    content.drawImage(img, 0, 0);
                }
                logger.info("page " + doc.getNumberOfPages() + ": " + image);
            }
            doc.save(new File(output.toString()));
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
