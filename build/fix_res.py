"""Build step (build/prepare.sh): mends, in a copy of one library's res/, the three forms
Debian's aapt 1 can't read: <id name=.../> in values, format on android: attrs inside a
declare-styleable, and forward references "@id/ in layouts."""
import os
import re
import sys

root = sys.argv[1]
for folder, _, files in os.walk(root):
    kind = os.path.basename(folder).split("-")[0]
    for name in files:
        if not name.endswith(".xml"):
            continue
        path = os.path.join(folder, name)
        with open(path, encoding="utf-8") as f:
            text = f.read()
        new = text
        if kind == "values":
            new = re.sub(r"<id name=(\"[^\"]*\")\s*/>", r'<item type="id" name=\1/>', new)
            new = re.sub(r"<attr format=\"[^\"]*\" (name=\"android:[^\"]*\")", r"<attr \1", new)
            new = re.sub(r"(<attr name=\"android:[^\"]*\")\s+format=\"[^\"]*\"", r"\1", new)
        if kind == "layout":
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(new)
